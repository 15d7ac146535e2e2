package rock.paper.scissors;

public abstract class ComponentHolder {
    public static final FunctionConfig primaryConfig;
    public static final SwitchSupplier typeRef;
    public static final LazyValue componentFactory;

    static {
        FunctionConfig config = new FunctionConfig(new SwitchFunction(14));
        config.mode = 2;
        primaryConfig = config;
        typeRef = new SwitchSupplier(1);
        ComponentInitializer instance = ComponentInitializer.INSTANCE;
        componentFactory = new LazyValue(instance);
    }

    /**
     * The cast fails with ClassCastException if componentFactory yields anything other than a
     * SharedComponent.
     */
    public static SharedComponent getComponent() {
        return (SharedComponent) componentFactory.get();
    }
}
