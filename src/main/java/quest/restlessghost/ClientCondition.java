/*
 * Abstract base for conditions that test the game client, holding the state every subclass shares:
 * an enabled flag, a parent link, a label and a text. Subclasses supply `test` and `getName`. A
 * static block fills a small index table and then a two-entry string table, which `buildText` uses
 * as separators when it appends to the text. The order of that block matters because the string
 * setup reads the index table.
 */
package quest.restlessghost;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.annotation.Nullable;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;

public abstract class ClientCondition implements Condition {
   /**
    * Protected so subclasses can change it; the constructor sets it false because `constants[0]`
    * evaluates to zero.
    */
   protected boolean enabled;
   private Condition parent;
   /**
    * Filled once by the static block; `buildText` reads entries 0 and 1 as separators.
    */
   private static String[] strings;
   private String label;
   private String text;
   /**
    * Evaluates to {0, 1, 2, 8} and serves as indexes, sizes and the key length for the decoders.
    */
   private static int[] constants;

   static {
      // Must run before `initStrings`, which sizes and indexes the string table from this array;
      // reversed, it would throw a `NullPointerException`.
      initConstants();
      initStrings();
   }

   @Override
   public abstract boolean test(Client client);

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }

   // Base64-decodes the input, then XORs it with the repeating key.
   private static String xorDecode(String encoded, String key) {
      encoded = new String(
         Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8
      );
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // Both indexes start at zero, and the key index wraps by key length, so a 5-char input with
      // a 2-char key uses key chars 0, 1, 0, 1, 0.
      int keyIndex = constants[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = constants[0];

      while (lessThan(index, length)) {
         char character = chars[index];
         result.append((char)(character ^ keyChars[keyIndex % keyChars.length]));
         "".length();
         keyIndex++;
         index++;
         "".length();
         if ((0xfb ^ 0x86 ^ (0xbe ^ 0xc7)) <= -" ".length()) {
            return null;
         }
      }

      return String.valueOf(result);
   }

   /**
    * Rebuilds the text as old text, then a separator, then the suffix. A null old text adds no
    * separator, and a null suffix adds nothing, so both null gives an empty string.
    */
   public void buildText(String suffix) {
      StringBuilder builder = new StringBuilder();
      String currentText = this.getText();
      if (isNotNull(currentText)) {
         builder.append(currentText);
         "".length();
         String separator;
         // Empty old text selects `strings[0]`, and any other text selects `strings[1]`.
         if (isNonZero(currentText.isEmpty() ? 1 : 0)) {
            separator = strings[constants[0]];
            "".length();
            if (-" ".length() > ((0xfa ^ 0x9b) & ~(0x1a ^ 0x7b))) {
               return;
            }
         } else {
            separator = strings[constants[1]];
         }

         builder.append(separator);
         "".length();
      }

      if (isNotNull(suffix)) {
         builder.append(suffix);
         "".length();
      }

      this.text = String.valueOf(builder);
   }

   @Override
   public void setLabel(String label) {
      this.label = label;
   }

   @Override
   public Condition getParent() {
      return this.parent;
   }

   @Override
   public void setText(String text) {
      this.text = text;
   }

   private static boolean lessThan(int left, int right) {
      return left < right;
   }

   private static void initStrings() {
      // `constants[2]` is 2, which is room for the two separators.
      strings = new String[constants[2]];
      strings[constants[0]] = xorDecode("", "");
      strings[constants[1]] = desDecode("", "");
   }

   @Override
   public abstract String getName();

   @Override
   public void setParent(Condition parent) {
      this.parent = parent;
   }

   @Nullable
   @Override
   public String getLabel() {
      return this.label;
   }

   private static void initConstants() {
      constants = new int[4];
      constants[0] = (99 + 96 - 36 + 65 ^ 5 + 8 - -142 + 23) & (222 + 24 - 163 + 165 ^ 161 + 124 - 235 + 120 ^ -" ".length());
      constants[1] = " ".length();
      constants[2] = "  ".length();
      constants[3] = 0x42 ^ 0x4a;
   }

   @Nullable
   @Override
   public String getText() {
      return this.text;
   }

   // Decrypts Base64 input with DES, keyed by the first bytes of the hashed key.
   private static String desDecode(String encoded, String key) {
      try {
         // The digest is cut to `constants[3]`, which is 8 bytes, the key length DES expects.
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[3]),
            "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         // Mode 2 is `Cipher.DECRYPT_MODE`.
         cipher.init(constants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   public ClientCondition() {
      this.enabled = constants[0] != 0;
      this.parent = null;
   }
}
