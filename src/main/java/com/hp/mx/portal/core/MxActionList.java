package com.hp.mx.portal.core;

/**
 * The session's list of portal actions; the launch page creates it and hands it on.
 */
public class MxActionList {
}
