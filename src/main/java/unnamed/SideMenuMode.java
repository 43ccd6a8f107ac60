package unnamed;

/** What the guide side menu shows: the TV or radio lists, either to pick one or to edit them. */
public enum SideMenuMode {
    TV,
    RADIO,
    TV_EDIT,
    RADIO_EDIT
}
