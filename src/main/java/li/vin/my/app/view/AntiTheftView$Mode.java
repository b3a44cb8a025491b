/*
 * Names the three display states that AntiTheftView.setMode applies and getMode reads back.
 */
package li.vin.my.app.view;

public enum AntiTheftView$Mode {
    DISABLED,
    ENABLED,
    ENABLED_ALERT
}
