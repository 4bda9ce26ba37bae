/*
 * The configuration answer SDKMeltevia.getConfigData gives; nothing in this SDK fills it.
 */
package com.meltevia.integrate.bean;

public class ConfigResult {
}
