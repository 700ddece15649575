package com.hp.mx.html.table;

// SKELETON: signatures only, to be written.
public class MxDefaultTableSelectionModel {

}
