/*
 * Picks a body converter for a few fixed types and returns null for all others. Response types
 * match by exact class, so a subclass of ResponseBody gets no converter here, while request types
 * match by assignability.
 */
package rock.paper.scissors;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class OptionalConverterFactory extends ConverterFactory {
    public boolean unitCheckEnabled;

    @Override
    public final Converter responseBodyConverter(final Type type,
                                                 final Annotation[] annotations,
                                                 final Retrofit retrofit) {
        // A ResponseBody return type is streamed when Streaming is among the annotations, and
        // otherwise goes to DefaultConverter.
        if (type == ResponseBody.class) {
            return Checks.isAnnotationPresent(annotations, Streaming.class)
                    ? StreamingConverter.INSTANCE
                    : DefaultConverter.INSTANCE;
        }

        if (type == Void.class) {
            return VoidConverter.INSTANCE;
        }

        // unitCheckEnabled starts false unless set. If touching Unit throws NoClassDefFoundError,
        // the flag is cleared, so later calls skip the check and fall through to null.
        if (this.unitCheckEnabled) {
            try {
                if (type == Unit.class) {
                    return UnitConverter.INSTANCE;
                }
            } catch (final NoClassDefFoundError ignored) {
                // Unit is missing at runtime; stop checking for it.
                this.unitCheckEnabled = false;
            }
        }

        return null;
    }

    @Override
    public final Converter requestBodyConverter(
            final Type type,
            final Annotation[] annotations
    ) {
        // Uses the raw type, so a parameterized or subclass type whose raw class extends
        // RequestBody still gets RequestBodyConverter.
        if (RequestBody.class.isAssignableFrom(Checks.getRawType(type))) {
            return RequestBodyConverter.INSTANCE;
        }

        return null;
    }
}
