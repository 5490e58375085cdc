/*
 * Lets a chart read any slice source through two ints, its size and its colour.
 */
package com.fentaren.tips.event.entity;

/**
 * One slice of a pie chart: its size and its colour (a colour int).
 */
public interface IFormData {

    int getTradeVolume();

    int getColorInt();
}
