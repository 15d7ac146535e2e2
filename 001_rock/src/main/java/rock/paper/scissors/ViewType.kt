package rock.paper.scissors

/** The kinds of mod menu rows, one per item kind. */
enum class ViewType { Button, Link, Switch, SeekBar, Game, Action, State, Sub, DummyButton }
