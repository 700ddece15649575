package com.hp.mx.portal.applet.utilities;

/**
 * The session's helper for the portal's applets; the launch page creates it and hands it on.
 */
public class XeJspUtil {
}
