package com.hp.mx.portal.core;

// SKELETON: signatures only, to be written.
public class MxActionMgr {

}
