package rock.paper.scissors;

/**
 * Wraps one ValueSource reference in a final field.
 */
public final class ResultHolder {
    public final ValueSource value;

    public ResultHolder(ValueSource value) {
        this.value = value;
    }
}
