/* Stand-in for the Facebook SDK's LoginResult; the code uses it only as a type. */
package com.facebook.login;

public class LoginResult {
}
