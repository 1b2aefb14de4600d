/*
 * Models an axis-aligned box of tile coordinates with an inclusive plane range. It can be built
 * from one point, two opposite corners, a region id with or without a plane, or fixed preset
 * bounds. `contains` tests a point against every bound, and `toWorldPoint` returns the minimum
 * corner.
 */
package quest.restlessghost;

import net.runelite.api.coords.WorldPoint;

public class WorldArea {
   private static int[] constants;
   private int maxPlane;
   /**
    * This initializer leaves `minPlane` at zero unless a constructor overrides it; the region
    * constructor relies on that.
    */
   private int minPlane = constants[0];
   private final int minY;
   private final int maxX;
   private final int minX;
   private final int maxY;

   static {
      initConstants();
   }

   public WorldArea(WorldPoint point) {
      // This assignment is overwritten below, so the box covers only the point's own plane.
      this.maxPlane = constants[1];
      this.minX = point.getX();
      this.maxX = point.getX();
      this.minY = point.getY();
      this.maxY = point.getY();
      this.minPlane = point.getPlane();
      this.maxPlane = point.getPlane();
   }

   public int getMinY() {
      return this.minY;
   }

   private static boolean lessOrEqual(int left, int right) {
      return left <= right;
   }

   public WorldArea(int regionId, int plane) {
      // Takes the region's bounds, then narrows the default plane range 0 to 2 down to the single
      // given plane.
      this(regionId);
      this.minPlane = plane;
      this.maxPlane = plane;
   }

   // Region x sits in the upper byte and region y in the lower byte of the id.
   public WorldArea(int regionId) {
      // Combined with the `minPlane` initializer, a bare region id covers planes 0 to 2.
      this.maxPlane = constants[1];
      // Shift 8, mask 255, then multiply by 64 through a shift of 6; for example, id 12850
      // (0x3232) gives region x 50, so `minX` is 3200.
      this.minX = (regionId >> constants[6] & constants[7]) << constants[8];
      // A region spans 64 tiles, so the last x is `minX` + 63, for example 3263.
      this.maxX = this.minX + constants[9] - constants[10];
      this.minY = (regionId & constants[7]) << constants[8];
      this.maxY = this.minY + constants[9] - constants[10];
   }

   public WorldArea(WorldPoint first, WorldPoint second) {
      this.maxPlane = constants[1];
      // Corners may come in any order, because min and max normalize every axis.
      this.minX = Math.min(first.getX(), second.getX());
      this.maxX = Math.max(first.getX(), second.getX());
      this.minY = Math.min(first.getY(), second.getY());
      this.maxY = Math.max(first.getY(), second.getY());
      this.minPlane = Math.min(first.getPlane(), second.getPlane());
      this.maxPlane = Math.max(first.getPlane(), second.getPlane());
   }

   private static void initConstants() {
      constants = new int[11];
      // The entries used as plain numbers evaluate to 0, 2, 8, 255, 6, 64 and 1 at indexes 0, 1
      // and 6 to 10.
      constants[0] = (0xb ^ 0xe ^ (0xb6 ^ 0x93)) & (67 + 51 - 87 + 99 ^ 43 + 26 - 55 + 148 ^ -" ".length())
            & ((0xc8 ^ 0x8d ^ (0x6b ^ 0x33)) & (82 + 91 - 152 + 124 ^ 98 + 32 - 114 + 124 ^ -" ".length())
            ^ -" ".length())
            & ((0xb4 ^ 0x8e ^ (0xfe ^ 0x8b)) & (3 ^ 0x60 ^ (0x9f ^ 0xb3) ^ -" ".length()) ^ -" ".length());
      constants[1] = "  ".length();
      constants[2] = -(~0x4068 & 0x686d) & (~0x405a & 0x6cde);
      constants[3] = -" ".length() & (~0x2080 & 0x2fbf);
      constants[4] = ~0x4423 & 0x4de3;
      constants[5] = ~0x4f00 & 0x5f3f;
      constants[6] = 0x55 ^ 0x51 ^ (0x3c ^ 0x30);
      constants[7] = 200 + 107 - 200 + 148;
      constants[8] = 0x4f ^ 0x49;
      constants[9] = 0xe4 ^ 0xa3 ^ (0x31 ^ 0x36);
      constants[10] = " ".length();
   }

   /**
    * Uses preset bounds from `constants[2]` to `constants[5]`. `maxPlane` ends as zero, as does
    * `minPlane`, so only plane 0 is inside.
    */
   public WorldArea() {
      this.maxPlane = constants[1];
      this.minX = constants[2];
      this.maxX = constants[3];
      this.minY = constants[4];
      this.maxY = constants[5];
      this.maxPlane = constants[0];
   }

   public WorldPoint toWorldPoint() {
      // Returns the minimum corner, not the center.
      return new WorldPoint(this.minX, this.minY, this.minPlane);
   }

   // Bounds are inclusive on every axis.
   public boolean contains(WorldPoint point) {
      // A region-12850 box contains (3263, 3200, 2) but not (3264, 3200, 0).
      return lessOrEqual(this.minX, point.getX()) && lessOrEqual(point.getX(), this.maxX) && lessOrEqual(this.minY, point.getY()) && lessOrEqual(point.getY(), this.maxY) && lessOrEqual(this.minPlane, point.getPlane()) && lessOrEqual(point.getPlane(), this.maxPlane);
   }

   public int getMaxY() {
      return this.maxY;
   }

   public int getMinX() {
      return this.minX;
   }

   public int getMaxX() {
      return this.maxX;
   }
}
