/*
 * Success payload for getFormList, carrying FormInformation entries in a public mutable list.
 */
package com.zalsadex.ipro.interfaces.form;

import java.util.List;

public class FormSuccess {
    public List<FormInformation> formInformationList;
}
