/*
 * An order that ended abnormally, handed to PayHelper.finishExceptionOrder by the deprecated SDKMeltevia.finishExceptionOrder.
 */
package com.meltevia.integrate.bean;

public class AbsExceptionOrderBean {
}
