package app.call.overlay;

/**
 * Type of VideoUtils.configPrimary / configSecondary, which nothing reads yet.
 */
public class ConfigHolder {
}
