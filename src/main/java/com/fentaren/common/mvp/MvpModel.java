package com.fentaren.common.mvp;

/**
 * Marker of a presenter's data source.
 */
public interface MvpModel {
}
