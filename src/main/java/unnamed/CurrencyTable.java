package unnamed;

public final class CurrencyTable extends BaseTable {
   public static final TableDefinition currency;

   static {
      TableDefinition t = new TableDefinition("Currency");
      t.addElement(new TypeDescriptor(2));
      // count is read after the last addElement, so it matches entries.
      t.count = t.entries.size();
      currency = t;
   }
}
