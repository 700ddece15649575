package com.hp.mx.portal.applet.utilities;

// SKELETON: signatures only, to be written.
public class XeJspUtil {

}
