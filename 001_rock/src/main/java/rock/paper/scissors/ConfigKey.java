/*
 * Each of the twelve constants wraps an int key, and getValue switches on that key to read one
 * setting from SharedState.settings. String settings go through getStringValue and flag settings
 * through getBooleanValue. Every read catches Throwable and passes it to Checks.handleError; when
 * an ErrorValue comes back, a default of 0, false, "" or "{}" replaces it, so callers get a typed
 * value instead of a settings failure. The last key instead works out the device ABI from the
 * platform. The numbers given in the static block must match the case labels in all three
 * switches.
 */
package rock.paper.scissors;

import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public final class ConfigKey extends ViewMapper implements ValueSource {
  public static final ConfigKey ADVICE_AGE;
  public static final ConfigKey CONFIG;
  public static final ConfigKey GAME_ID;
  public static final ConfigKey GDPR;
  public static final ConfigKey GH_VERIFY_ID_CARD;
  public static final ConfigKey LOG_CONFIG;
  public static final ConfigKey ORI_ACTIVITY_NAME;
  public static final ConfigKey NB_ID;
  public static final ConfigKey ORI_PACKAGE_NAME;
  public static final ConfigKey PKG_ID;
  public static final ConfigKey PKG_VERSION;
  public static final ConfigKey ABI;

  /**
   * Selects the branch in getValue, getStringValue and getBooleanValue; the constants use 0 to 11,
   * and any value above 10 reaches the ABI branch in getValue.
   */
  public final int key;

  public ConfigKey(int key) {
    super(0);
    this.key = key;
  }

  @Override
  public final Object getValue() {
    try {
      switch (key) {
        case 0:
          Object adviceAge;
          try {
            adviceAge = SharedState.settings.getAdviceAge();
          } catch (Throwable e) {
            adviceAge = Checks.handleError(e);
          }

          // If reading the advice age throws and handleError returns an ErrorValue, this key
          // yields 0.
          boolean failed = adviceAge instanceof ErrorValue;
          Integer fallback = 0;
          return (Integer) (failed ? fallback : adviceAge);
        case 1:
          // Keys 1, 2 and 5 to 10 go to getStringValue; key 10 lands in that method's default
          // branch, which reads the package version.
          return this.getStringValue();
        case 2:
          return this.getStringValue();
        case 3:
          // Keys 3 and 4 go to getBooleanValue, which picks the GDPR or ID card flag by the same
          // key.
          return this.getBooleanValue();
        case 4:
          return this.getBooleanValue();
        case 5:
          return this.getStringValue();
        case 6:
          return this.getStringValue();
        case 7:
          return this.getStringValue();
        case 8:
          return this.getStringValue();
        case 9:
          return this.getStringValue();
        case 10:
          return this.getStringValue();
        default:
          // Reached for key 11 and any unlisted key; the result is arm64-v8a unless the process
          // can be shown to use 32-bit pointers.
          int sdk = Build.VERSION.SDK_INT;
          Abi abi32 = Abi.ARMEABI_V7A;
          Abi abi64 = Abi.ARM64_V8A;
          if (sdk >= 23) {
            // Process.is64Bit is only called on API 23 and later; a 32-bit process returns
            // armeabi-v7a here.
            if (!android.os.Process.is64Bit()) {
              return abi32;
            }
          } else {
            // Before API 23, detect the pointer size through sun.misc.Unsafe.addressSize()
            Object unsafe = null;
            Class unsafeClass = null;
            try {
              unsafeClass = Class.forName("sun.misc.Unsafe");
            } catch (Exception e) {
              // Unsafe is not available; assume 64-bit
            }
            if (unsafeClass != null) {
              try {
                // The Unsafe instance is looked up under "theUnsafe" first, and under "THE_ONE"
                // only if that lookup or read throws.
                Field declaredField = unsafeClass.getDeclaredField("theUnsafe");
                Checks.checkNotNullExpressionValue(declaredField,
                    "unsafeClass.getDeclaredField(\"theUnsafe\")");
                declaredField.setAccessible(true);
                unsafe = declaredField.get(null);
              } catch (Exception e) {
                try {
                  Field declaredField = unsafeClass.getDeclaredField("THE_ONE");
                  Checks.checkNotNullExpressionValue(declaredField,
                      "unsafeClass.getDeclaredField(\"THE_ONE\")");
                  declaredField.setAccessible(true);
                  unsafe = declaredField.get(null);
                } catch (Exception ignored) {
                  // No Unsafe instance could be obtained
                }
              }
              if (unsafe != null) {
                // getMethod throws NoSuchMethodException instead of returning null when the method
                // is absent, and that checked exception leaves through the outer catch.
                Method addressSize = unsafeClass.getMethod("addressSize");
                if (addressSize != null) {
                  addressSize.setAccessible(true);
                  // addressSize reports the native pointer width in bytes, so 4 means a 32-bit
                  // process; 8 falls through to arm64-v8a.
                  if (Checks.areEqual(addressSize.invoke(unsafe), 4)) {
                    return abi32;
                  }
                }
              }
            }
          }
          return abi64;
      }
    } catch (Throwable thrown) {
      // sneakyThrow rethrows the original Throwable unchanged; the throw keyword only satisfies
      // the compiler, because the call never returns normally.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Key 3 reads the GDPR flag and every other key reads the ID card verification flag; both become
   * false when the read fails with an ErrorValue.
   */
  public final Boolean getBooleanValue() {
    Boolean result;
    switch (key) {
      case 3:
        Object gdpr;
        try {
          gdpr = SharedState.settings.getGdpr();
        } catch (Throwable e) {
          gdpr = Checks.handleError(e);
        }

        boolean gdprFailed = gdpr instanceof ErrorValue;
        result = Boolean.FALSE;
        if (gdprFailed) {
          gdpr = result;
        }

        result = (Boolean) gdpr;
        break;
      default:
        Object verifyIdCard;
        try {
          verifyIdCard = SharedState.settings.getGHVerifyIDCard();
        } catch (Throwable e) {
          verifyIdCard = Checks.handleError(e);
        }

        boolean verifyFailed = verifyIdCard instanceof ErrorValue;
        result = Boolean.FALSE;
        if (verifyFailed) {
          verifyIdCard = result;
        }

        result = (Boolean) verifyIdCard;
    }

    return result;
  }

  /**
   * Each case reads one string setting, turns a null result into "" and falls back to "" (or "{}"
   * for key 5) when handleError yields an ErrorValue.
   */
  public final String getStringValue() {
    Object fallback;
    switch (key) {
      case 1:
        Object config;
        try {
          config = SharedState.settings.getConfig();
          if (config == null) {
            config = "";
          }
        } catch (Throwable e) {
          config = Checks.handleError(e);
        }

        boolean configOk = !(config instanceof ErrorValue);
        fallback = "";
        if (!configOk) {
          config = fallback;
        }

        return (String) config;
      case 2:
        Object gameId;
        try {
          gameId = SharedState.settings.getGameID();
          if (gameId == null) {
            gameId = "";
          }
        } catch (Throwable e) {
          gameId = Checks.handleError(e);
        }

        boolean gameIdOk = !(gameId instanceof ErrorValue);
        fallback = "";
        if (!gameIdOk) {
          gameId = fallback;
        }

        return (String) gameId;
      case 3:
      // Keys 3, 4, 10 and any unlisted value read the package version here; case labels written
      // after default still match by value, so 5 to 9 reach their own cases.
      case 4:
      default:
        Object pkgVersion;
        try {
          pkgVersion = SharedState.settings.getPkgVerison();
          if (pkgVersion == null) {
            pkgVersion = "";
          }
        } catch (Throwable e) {
          pkgVersion = Checks.handleError(e);
        }

        boolean pkgVersionOk = !(pkgVersion instanceof ErrorValue);
        fallback = "";
        if (!pkgVersionOk) {
          pkgVersion = fallback;
        }

        return (String) pkgVersion;
      case 5:
        fallback = "{}";
        Object logConfig;
        try {
          // An empty log config becomes "{}"; a null one throws on length(), which is caught and
          // also ends as "{}" if handleError gives an ErrorValue.
          String value = SharedState.settings.getLogConfig();
          logConfig = value;
          if (value.length() == 0) {
            logConfig = "{}";
          }
        } catch (Throwable e) {
          logConfig = Checks.handleError(e);
        }

        if (!(logConfig instanceof ErrorValue)) {
          fallback = logConfig;
        }

        return (String) fallback;
      case 6:
        Object oriActivityName;
        try {
          oriActivityName = SharedState.settings.getOriActivityName();
          if (oriActivityName == null) {
            oriActivityName = "";
          }
        } catch (Throwable e) {
          oriActivityName = Checks.handleError(e);
        }

        boolean oriActivityNameOk = !(oriActivityName instanceof ErrorValue);
        fallback = "";
        if (!oriActivityNameOk) {
          oriActivityName = fallback;
        }

        return (String) oriActivityName;
      case 7:
        Object nbId;
        try {
          // An "nb_id" entry in the extras map takes priority; a non-String entry throws
          // ClassCastException, which is caught like any other read failure.
          Map extras = (Map) SharedState.settings.getExtras();
          String extraNbId = (String) (extras != null ? extras.get("nb_id") : null);
          nbId = extraNbId;
          // Fall back to the id source when the extras carry no id
          if (nbId == null || extraNbId.length() == 0) {
            AppHolder.ensureInitialized();
            nbId = (String) SharedState.nbIdSource.getNbId();
          }
        } catch (Throwable e) {
          nbId = Checks.handleError(e);
        }

        if (!(nbId instanceof ErrorValue)) {
          fallback = nbId;
        } else {
          fallback = "";
        }

        return (String) fallback;
      case 8:
        Object oriPackageName;
        try {
          oriPackageName = SharedState.settings.getOriPackageName();
          if (oriPackageName == null) {
            oriPackageName = "";
          }
        } catch (Throwable e) {
          oriPackageName = Checks.handleError(e);
        }

        boolean oriPackageNameOk = !(oriPackageName instanceof ErrorValue);
        fallback = "";
        if (!oriPackageNameOk) {
          oriPackageName = fallback;
        }

        return (String) oriPackageName;
      case 9:
        Object pkgId;
        try {
          pkgId = SharedState.settings.getPkgID();
          if (pkgId == null) {
            pkgId = "";
          }
        } catch (Throwable e) {
          pkgId = Checks.handleError(e);
        }

        boolean pkgIdOk = !(pkgId instanceof ErrorValue);
        fallback = "";
        if (!pkgIdOk) {
          pkgId = fallback;
        }

        return (String) pkgId;
    }
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure makes the cast to T unchecked, so the same Throwable object is thrown without
    // wrapping.
    throw (T) thrown;
  }

  static {
    // Each number here must equal the case label that handles the key; changing one makes the
    // constant read a different setting.
    ADVICE_AGE = new ConfigKey(0);
    CONFIG = new ConfigKey(1);
    GAME_ID = new ConfigKey(2);
    GDPR = new ConfigKey(3);
    GH_VERIFY_ID_CARD = new ConfigKey(4);
    LOG_CONFIG = new ConfigKey(5);
    ORI_ACTIVITY_NAME = new ConfigKey(6);
    NB_ID = new ConfigKey(7);
    ORI_PACKAGE_NAME = new ConfigKey(8);
    PKG_ID = new ConfigKey(9);
    PKG_VERSION = new ConfigKey(10);
    ABI = new ConfigKey(11);
  }
}
