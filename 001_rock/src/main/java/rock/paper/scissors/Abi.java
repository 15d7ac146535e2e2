package rock.paper.scissors;

/**
 * The process's instruction set, as ConfigKey.ABI reports it.
 */
public enum Abi {
    ARMEABI_V7A,
    ARM64_V8A
}
