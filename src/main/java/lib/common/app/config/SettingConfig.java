package lib.common.app.config;

import com.raldator.settings.ui.SettingsView;

import java.util.Arrays;
import java.util.List;

/**
 * The rows of the settings page.
 */
public class SettingConfig {

    public static final List<SettingsView.Item> items = Arrays.asList(SettingsView.Item.SHARE, SettingsView.Item.ABOUT);
}
