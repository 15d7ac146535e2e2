package rock.paper.scissors

/** The data of a row, as ClickHandler kind 5 hands it on. */
interface SwitchItemData
