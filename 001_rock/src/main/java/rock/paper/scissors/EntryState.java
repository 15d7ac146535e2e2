package rock.paper.scissors;

/** A record is kept (NORMAL) or marked deleted (DELETE). */
public enum EntryState {
    NORMAL,
    DELETE
}
