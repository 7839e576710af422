/*
 * Screen for creating a new event or editing an existing one, chosen by whether the launching
 * intent carries an EventInformation extra. Picker dialogs feed the set* methods, which both show
 * a readable date or time and store a machine-format string in the matching *Format field. Those
 * six strings are what createEvent and editEvent check, validate through validDates and join into
 * the start, end and RSVP values sent to eventService. In edit mode, makeEditEventMode fills the
 * same fields from the stored event and points the main button at editEvent. The service reports
 * back through callbacks that either close the screen or leave it open with an error toast.
 */
package com.zalsadex.ipro.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.events.EventInformation;
import com.zalsadex.ipro.interfaces.events.EventServiceInterface;
import com.zalsadex.ipro.model.CreateEventEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class CreateEventActivity extends Activity {

	@Inject
	EventServiceInterface eventService;

	/**
	 * Name, description and location inputs; their text is read directly when the event is
	 * submitted.
	 */
	TextView name;
	TextView description;
	TextView location;

	TextView startDate;
	TextView startTime;
	TextView endDate;
	TextView endTime;
	TextView rsvpDate;
	TextView rsvpTime;

	/**
	 * Canonical date strings as "MM dd, yyyy" and time strings as "H:mm". They stay null until a
	 * picker or edit mode sets them, which is how the submit checks detect unfilled fields.
	 */
	private String startDateFormat;
	private String startTimeFormat;
	private String endDateFormat;
	private String endTimeFormat;
	private String rsvpDateFormat;
	private String rsvpTimeFormat;

	/**
	 * Event being edited, or null when the screen is creating a new event.
	 */
	private EventInformation eventInformation;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Injection has to run before any submit so that eventService is set.
		IProApplication.inject(this);
		setContentView(R.layout.create_event_activity);

		// Views are looked up before the listeners and edit mode below, because both of those use
		// these fields.
		this.name = (TextView) findViewById(R.id.create_event_name_edit_text);
		this.description = (TextView) findViewById(R.id.create_event_description_edit_text);
		this.location = (TextView) findViewById(R.id.create_event_location_edit_text);

		this.startDate = (TextView) findViewById(R.id.start_date);
		this.startTime = (TextView) findViewById(R.id.start_time);
		this.endDate = (TextView) findViewById(R.id.end_date);
		this.endTime = (TextView) findViewById(R.id.end_time);
		this.rsvpDate = (TextView) findViewById(R.id.rsvp_date);
		this.rsvpTime = (TextView) findViewById(R.id.rsvp_time);

		// Must run before the mode check below, since it sets eventInformation.
		getEventInformation();
		setDatePickers();

		// Create mode only wires the button here; edit mode rewires the same button to editEvent.
		if (this.eventInformation == null) {

			final View button = findViewById(R.id.create_event_button);
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					createEvent();
				}
			});	
		} else {
			makeEditEventMode();
		}
	}

	private void setDatePickers() {
		this.startDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();
				DatePickerDialog dialog = new DatePickerDialog(CreateEventActivity.this,
						new DatePickerDialog.OnDateSetListener() {
							public void onDateSet(DatePicker view, int year, int month, int day) {
								setStartDate(year, month, day);
							}
						}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), 
						c.get(Calendar.DAY_OF_MONTH));
				// The minimum is the moment the dialog opens, so days before today can't be
				// picked.
				dialog.getDatePicker().setMinDate(c.getTimeInMillis());
				dialog.show();
			}
		});

		this.startTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						setStartTime(hourOfDay, minute);
					}

				};
				Calendar cal = Calendar.getInstance();	
				// The last argument true makes the dialog use the 24-hour clock, which matches the
				// H:mm strings stored by the setters.
				TimePickerDialog dialog = new TimePickerDialog(CreateEventActivity.this, mTimeSetListener, 
						cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
				dialog.show();
			}
		});

		this.endDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();
				DatePickerDialog dialog = new DatePickerDialog(CreateEventActivity.this,
						new DatePickerDialog.OnDateSetListener() {
							public void onDateSet(DatePicker view, int year, int month, int day) {
								setEndDate(year, month, day);
							}
						}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), 
						c.get(Calendar.DAY_OF_MONTH));
				dialog.getDatePicker().setMinDate(c.getTimeInMillis());
				dialog.show();
			}
		});

		this.endTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						setEndTime(hourOfDay, minute);
					}

				};
				Calendar cal = Calendar.getInstance();	
				TimePickerDialog dialog = new TimePickerDialog(CreateEventActivity.this, mTimeSetListener, 
						cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
				dialog.show();
			}
		});

		this.rsvpDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();
				DatePickerDialog dialog = new DatePickerDialog(CreateEventActivity.this,
						new DatePickerDialog.OnDateSetListener() {
							public void onDateSet(DatePicker view, int year, int month, int day) {
								setRsvpDate(year, month, day);
							}
						}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), 
						c.get(Calendar.DAY_OF_MONTH));
				dialog.getDatePicker().setMinDate(c.getTimeInMillis());
				dialog.show();
			}
		});

		this.rsvpTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						setRsvpTime(hourOfDay, minute);
					}

				};
				Calendar cal = Calendar.getInstance();	
				TimePickerDialog dialog = new TimePickerDialog(CreateEventActivity.this, mTimeSetListener, 
						cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
				dialog.show();
			}
		});

	}

	/**
	 * Pads only the minute, so hour 9 and minute 5 give "9:05"; validDates parses this with the
	 * single-letter H pattern.
	 */
	private void setRsvpTime(int hourOfDay, int minute) {
		String minuteString = "" + minute;
		if (minute < 10) {
			minuteString = "0" + minute;
		}
		this.rsvpTimeFormat = hourOfDay + ":" + minuteString;
		this.rsvpTime.setText(this.rsvpTimeFormat);
	}

	private void setRsvpDate(int year, int month, int day) {
		// This Calendar exists only to get a localized short month name for the visible text.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.DATE, day);
		String monthName = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.CANADA);
		String date = monthName + " " + day + ", " + year;
		this.rsvpDate.setText(date);

		// The picker's month is zero-based, so month 2 is stored as "03", and day 7 as "07"; the
		// visible text keeps the day unpadded.
		int currentMonth = month + 1;
		String monthString = "" + currentMonth;
		if (currentMonth < 10) {
			monthString = "0" + currentMonth;
		}
		String dayString = "" + day;
		if (day < 10) {
			dayString = "0" + day;
		}
		// Has to match the "MM dd, yyyy" part of the pattern in validDates, or parsing fails.
		this.rsvpDateFormat = monthString + " " + dayString + ", " + year;
	}

	/**
	 * Same conversion as setRsvpDate, writing to the start fields.
	 */
	private void setStartDate(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.DATE, day);
		String monthName = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.CANADA);
		String date = monthName + " " + day + ", " + year;
		this.startDate.setText(date);

		int currentMonth = month + 1;
		String monthString = "" + currentMonth;
		if (currentMonth < 10) {
			monthString = "0" + currentMonth;
		}
		String dayString = "" + day;
		if (day < 10) {
			dayString = "0" + day;
		}
		this.startDateFormat = monthString + " " + dayString + ", " + year;
	}

	/**
	 * Same formatting as setRsvpTime, writing to the start fields.
	 */
	private void setStartTime(int hourOfDay, int minute) {
		String minuteString = "" + minute;
		if (minute < 10) {
			minuteString = "0" + minute;
		}
		this.startTimeFormat = hourOfDay + ":" + minuteString;
		this.startTime.setText(this.startTimeFormat);
	}

	private void setEndTime(int hourOfDay, int minute) {
		String minuteString = "" + minute;
		if (minute < 10) {
			minuteString = "0" + minute;
		}
		this.endTimeFormat = hourOfDay + ":" + minuteString;
		this.endTime.setText(this.endTimeFormat);
	}

	/**
	 * Same conversion as setRsvpDate, writing to the end fields.
	 */
	private void setEndDate(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.DATE, day);
		String monthName = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.CANADA);
		String date = monthName + " " + day + ", " + year;
		this.endDate.setText(date);

		int currentMonth = month + 1;
		String monthString = "" + currentMonth;
		if (currentMonth < 10) {
			monthString = "0" + currentMonth;
		}
		String dayString = "" + day;
		if (day < 10) {
			dayString = "0" + day;
		}
		this.endDateFormat = monthString + " " + dayString + ", " + year;
	}

	/**
	 * Checks run in order: empty fields first, then date ordering, and only then is the service
	 * called. Nothing is sent while any check fails.
	 */
	private void createEvent() {
		if (TextUtils.isEmpty(this.name.getText()) || TextUtils.isEmpty(this.description.getText())
				|| TextUtils.isEmpty(this.location.getText()) || TextUtils.isEmpty(this.startDateFormat) 
				|| TextUtils.isEmpty(this.startTimeFormat) || TextUtils.isEmpty(this.endDateFormat) 
				|| TextUtils.isEmpty(this.endTimeFormat) || TextUtils.isEmpty(this.rsvpDateFormat) 
				|| TextUtils.isEmpty(this.rsvpTimeFormat)) {
			Toast.makeText(this, "Please fill in all fields", Toast.LENGTH_SHORT).show();
		} else if (!this.validDates()) {
			Toast.makeText(this, "Ensure RSVP date comes before start date and end date comes after start date", Toast.LENGTH_LONG).show();
		} else {
			// Each value joins date and time with a space, giving the same "MM dd, yyyy H:mm"
			// shape that validDates parsed.
			String endDate = this.endDateFormat + " " + this.endTimeFormat;
			String rsvpDate = this.rsvpDateFormat + " " + this.rsvpTimeFormat;
			String startDate = this.startDateFormat + " " + this.startTimeFormat;
			CreateEventEvent createEvent = CreateEventEvent.createEvent(description.getText().toString(),
					endDate, location.getText().toString(), name.getText().toString(), 
					rsvpDate, startDate);
			ServiceCallbackInterface<Void, Void> callback = new ServiceCallbackInterface<Void, Void>() {

				@Override
				public void onSuccess(Void returnVal) {
					Toast toast = Toast.makeText(getApplicationContext(), "Successfully created event", Toast.LENGTH_SHORT);
					toast.show();
					// Closes the screen only on success; on failure the entered values stay for
					// another try.
					finish();
				}

				@Override
				public void onFailure(Void returnVal) {
					Toast toast = Toast.makeText(getApplicationContext(), "Error creating event", Toast.LENGTH_SHORT);
					toast.show();
				}
			};
			this.eventService.saveEvent(createEvent, callback);
		}
	}

	/**
	 * Same checks and payload as createEvent, but sent through eventService.editEvent. The name
	 * field is disabled in edit mode, so the stored title is sent back unchanged.
	 */
	private void editEvent() {
		if (TextUtils.isEmpty(this.name.getText()) || TextUtils.isEmpty(this.description.getText())
				|| TextUtils.isEmpty(this.location.getText()) || TextUtils.isEmpty(this.startDateFormat) 
				|| TextUtils.isEmpty(this.startTimeFormat) || TextUtils.isEmpty(this.endDateFormat) 
				|| TextUtils.isEmpty(this.endTimeFormat) || TextUtils.isEmpty(this.rsvpDateFormat) 
				|| TextUtils.isEmpty(this.rsvpTimeFormat)) {
			Toast.makeText(this, "Please fill in all fields", Toast.LENGTH_SHORT).show();
		} else if (!this.validDates()) {
			Toast.makeText(this, "Ensure RSVP date comes before start date and end date comes after start date", Toast.LENGTH_LONG).show();
		} else {
			ServiceCallbackInterface<Void, Void> callback = new ServiceCallbackInterface<Void, Void>() {

				@Override
				public void onSuccess(Void returnVal) {
					Toast toast = Toast.makeText(getApplicationContext(), "Successfully saved event", Toast.LENGTH_SHORT);
					toast.show();
					finish();
				}

				@Override
				public void onFailure(Void returnVal) {
					Toast toast = Toast.makeText(getApplicationContext(), "Error saving event", Toast.LENGTH_SHORT);
					toast.show();
				}
			};
			String endDate = this.endDateFormat + " " + this.endTimeFormat;
			String rsvpDate = this.rsvpDateFormat + " " + this.rsvpTimeFormat;
			String startDate = this.startDateFormat + " " + this.startTimeFormat;
			CreateEventEvent editEvent = CreateEventEvent.createEvent(description.getText().toString(),
					endDate, location.getText().toString(), name.getText().toString(), 
					rsvpDate, startDate);
			this.eventService.editEvent(editEvent, callback);
		}
	}

	// End must not be before start, RSVP must not be after start.
	private boolean validDates() {
		Calendar startCal = Calendar.getInstance();
		Calendar endCal = Calendar.getInstance();
		Calendar rsvpCal = Calendar.getInstance();
		// Parses each joined date and time with the pattern the setters produce.
		// Calendar.compareTo compares instants, so equal times pass both checks.
		SimpleDateFormat format = new SimpleDateFormat("MM dd, yyyy H:mm", Locale.CANADA);
		try {
			startCal.setTime(format.parse(this.startDateFormat + " " + this.startTimeFormat));
			endCal.setTime(format.parse(this.endDateFormat + " " + this.endTimeFormat));
			rsvpCal.setTime(format.parse(this.rsvpDateFormat + " " + this.rsvpTimeFormat));
			return endCal.compareTo(startCal) >= 0 && rsvpCal.compareTo(startCal) <= 0;
		} catch (ParseException e) {
			// A parse failure shows its own toast and returns false, so the caller then adds its
			// ordering message as well.
			Toast.makeText(this, "Invalid Dates", Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	private void makeEditEventMode() {
		View cancel = findViewById(R.id.cancel_edit_event_button);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The cancel button appears only in edit mode and closes the screen without saving.
		cancel.setVisibility(View.VISIBLE);
		this.name.setEnabled(false);
		this.name.setText(this.eventInformation.getTitle());
		this.description.setText(this.eventInformation.getDescription());
		this.location.setText(this.eventInformation.getLocation());

		Date endDate = this.eventInformation.getEndDate();
		Date rsvpDate = this.eventInformation.getRsvpDate();
		Date startDate = this.eventInformation.getStartDate();

		// One Calendar is reused for all three dates; each setTime replaces the previous value
		// before its fields are read.
		Calendar cal = Calendar.getInstance();
		cal.setTime(endDate);
		// Going through the setters fills both the visible text and the *Format fields, so an
		// unchanged edit still passes the empty-field and ordering checks.
		setEndDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
		setEndTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

		cal.setTime(rsvpDate);
		setRsvpDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
		setRsvpTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

		cal.setTime(startDate);
		setStartDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
		setStartTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

		final TextView button = (TextView) findViewById(R.id.create_event_button);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				editEvent();
			}
		});

		button.setText("Save Event");
	}


	/**
	 * Opens this screen in edit mode; the extra key must match the one read in
	 * getEventInformation.
	 */
	public static void editEvent(Context context, EventInformation eventInformation) {
		Intent i = new Intent(context, CreateEventActivity.class);
		i.putExtra("EditEventInformation", eventInformation);
		context.startActivity(i);
	}

	private void getEventInformation() {
		Intent i = this.getIntent();
		// Returns null when the extra is absent, which onCreate treats as create mode.
		this.eventInformation = (EventInformation) i.getSerializableExtra("EditEventInformation");
	}
}
