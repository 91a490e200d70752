/*
 * Static lookups that translate between three integer codes for the same six liquids: liquid
 * indices 0 to 5, fake mineral codes and bottle codes. Each pair of methods is an exact inverse
 * over those six values.
 */
package yio.tro.bleentoro.game.game_objects.objects.pipes;

public class LiquidConverter {


    /**
     * A code outside the listed cases is printed to standard output and then falls through into
     * the first case. So convertFakeMineralToLiquid(99) returns 0 instead of failing. The other
     * three methods behave the same way and fall back to their own first mapping.
     */
    public static int convertFakeMineralToLiquid(int fakeMineral) {
        switch (fakeMineral) {
            default:
                System.out.println("Problem in LiquidConverter.convertFakeMineralToLiquid(): " + fakeMineral);
            case 7:
                return 0;
            case 8:
                return 1;
            case 18:
                return 2;
            case 19:
                return 3;
            case 20:
                return 4;
            case 21:
                return 5;
        }
    }


    public static int convertLiquidToFakeMineral(int liquid) {
        switch (liquid) {
            default:
                System.out.println("Problem in LiquidConverter.convertLiquidToFakeMineral(): " + liquid);
            case 0:
                return 7;
            case 1:
                return 8;
            case 2:
                return 18;
            case 3:
                return 19;
            case 4:
                return 20;
            case 5:
                return 21;
        }
    }


    /**
     * Bottle codes run in the same order as fake mineral codes. So converting bottle 22 to a
     * liquid gives 2, and converting 2 back to a fake mineral gives 18.
     */
    public static int convertBottleToLiquid(int bottle) {
        switch (bottle) {
            default:
                System.out.println("Problem in LiquidConverter.convertBottleToLiquid(): " + bottle);
            case 10:
                return 0;
            case 11:
                return 1;
            case 22:
                return 2;
            case 23:
                return 3;
            case 24:
                return 4;
            case 25:
                return 5;
        }
    }


    public static int convertLiquidToBottle(int liquid) {
        switch (liquid) {
            default:
                System.out.println("Problem in LiquidConverter.convertLiquidToBottle(): " + liquid);
            case 0:
                return 10;
            case 1:
                return 11;
            case 2:
                return 22;
            case 3:
                return 23;
            case 4:
                return 24;
            case 5:
                return 25;
        }
    }
}
