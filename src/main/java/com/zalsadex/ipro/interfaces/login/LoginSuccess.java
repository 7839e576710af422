/*
 * Empty success payload type for login listeners registered through
 * LoginServiceInterface.addListener.
 */
package com.zalsadex.ipro.interfaces.login;

public class LoginSuccess {

}
