/*
 * Turns a fixed integer chosen at construction into a RomType constant, supplying it through the
 * RomTypeProvider getRomType hook.
 */
package rock.paper.scissors;

public final class RomTypeByIndex extends RomTypeProvider {

    public final int index;

    public RomTypeByIndex(int romIndex) {
        index = romIndex;
    }

    @Override
    public final RomType getRomType() {
        switch (index) {
            case 0:
                return RomType.AmigoOS;

            case 1:
                return RomType.ColorOS;

            case 2:
                return RomType.EMUI;

            case 3:
                return RomType.EUI;

            case 4:
                return RomType.Flyme;

            case 5:
                return RomType.FuntouchOS;

            case 6:
                return RomType.MIUI;

            case 7:
                return RomType.Sense;

            // Any index outside 0 to 7 lands here, so both 8 and -1 yield SmartisanOS.
            default:
                return RomType.SmartisanOS;
        }
    }
}
