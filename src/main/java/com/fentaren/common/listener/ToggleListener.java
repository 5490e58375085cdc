/*
 * Listener with separate callbacks for the checked and unchecked states, each passing a boolean
 * flag.
 */
package com.fentaren.common.listener;

public interface ToggleListener {

    void onChecked(boolean expanded);

    void onUnchecked(boolean collapsed);
}
