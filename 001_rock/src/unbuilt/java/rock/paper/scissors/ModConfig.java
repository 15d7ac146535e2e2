package rock.paper.scissors;

import java.lang.reflect.Method;

/**
 * Immutable record of a method's description, return type, parameter handlers, signature,
 * annotations, converter and flags, taken whole from a ModBuilder.
 */
public final class ModConfig {
    public final Method method;
    public final TypeInfo returnType;
    public final String description;
    public final ParameterInfo[] parameterHandlers;
    public final String signature;
    public final AnnotationList annotations;
    public final boolean isBody;
    public final boolean isSuspend;
    public final boolean isEncoded;
    public final boolean isNullable;
    public final TimeValue converter;

    /**
     * Only references are copied, so parameterHandlers remains the same array the builder holds.
     * returnType is read from the builder's nested config, not from the builder itself.
     */
    public ModConfig(ModBuilder config) {
        method = config.method;
        returnType = config.config.returnType;
        description = config.description;
        signature = config.signature;
        annotations = config.annotations;
        converter = config.converter;
        isSuspend = config.isSuspend;
        isNullable = config.isNullable;
        isEncoded = config.isEncoded;
        parameterHandlers = config.parameterHandlers;
        isBody = config.isBody;
    }
}
