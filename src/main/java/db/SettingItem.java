package db;

/**
 * One selectable tag of the settings list: its name and whether it is selected.
 */
public class SettingItem {
    public String name;
    public boolean selected;
}
