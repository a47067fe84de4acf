package mic.app.gastosdiarios_clasico;

/**
 * Automatic generated class: do not modify
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "mic.app.gastosdiarios_clasico";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.673.G";

  public static final int VERSION_CODE = 273;
}
