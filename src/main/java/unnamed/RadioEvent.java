/*
 * Radio playback states and commands, each paired with a fixed command string; the string does not
 * always follow the constant name, as STOP's does not.
 */
package unnamed;

public enum RadioEvent {
    RADIO_PLAY_LOADING("radioplayloading"),
    RADIO_PLAY_READY("radioplayready"),
    RADIO_PLAY_ERROR("radioplayerror"),
    RADIO_PLAY_ERROR_MANDARINA("radioplayerrorMandarina"),
    RADIO_PLAY_STOPED("radioplaystoped"),
    PLAY("play"),
    PAUSE("pause"),
    STOP("RadioPlayerServiceStopAction"),
    CHECK_STATE("checkstate");

    public final String command;

    RadioEvent(String command) {
        this.command = command;
    }

}
