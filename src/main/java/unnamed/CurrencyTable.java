/*
 * Builds a static Currency table definition with a single TypeDescriptor and records its entry
 * count.
 */
package unnamed;

public final class CurrencyTable extends BaseTable {
   public static final TableDefinition currency;

   static {
      TableDefinition table = new TableDefinition("Currency");
      table.addElement(new TypeDescriptor(2));
      table.count = table.entries.size();
      currency = table;
   }
}
