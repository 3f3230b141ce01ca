package com.belsabex.identification.mvp;

/**
 * Marks a view that a presenter drives.
 */
public interface MvpView {
}
