package com.hp.mx.portal.core;

/**
 * The session's portal action manager; the launch page creates it and hands it on.
 */
public class MxActionMgr {
}
