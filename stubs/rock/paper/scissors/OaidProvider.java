// Stand-in for the device vendors' advertising-id service (OAID), an ad service that this host
// does not have: like a device without it, it gives no id.
package rock.paper.scissors;

public final class OaidProvider {
    public static final LazyValue<String> oaid = new LazyValue<>(() -> "");

    private OaidProvider() {
    }
}
