package com.anythink.splashad.api;

/**
 * Stand-in for the AnyThink ad SDK's ATSplashAdExtraInfo: the extra data a splash dismissal
 * carries. The project's callback reads nothing from it.
 */
public class ATSplashAdExtraInfo {
}
