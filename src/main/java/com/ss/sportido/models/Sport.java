package com.ss.sportido.models;

/**
 * Element type of CustomDialogActivity's sport list, which is declared but never filled.
 */
public class Sport {
}
