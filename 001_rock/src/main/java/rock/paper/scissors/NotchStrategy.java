package rock.paper.scissors;

/**
 * How a device's notch is found: 10 Android P and later, 11 Huawei, 12 MIUI, 13 none, 14 Oppo,
 * 15 Samsung, 16 Vivo.
 */
public final class NotchStrategy {
    public final int type;

    public NotchStrategy(int type) {
        this.type = type;
    }
}
