package com.hp.mx.portal.core;

/**
 * The session's selected portal objects; the launch page creates it and hands it on.
 */
public class MxObjSelections {
}
