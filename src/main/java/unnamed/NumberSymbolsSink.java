/*
 * parse walks the entries by index until readEntry returns false, reading input as each entry's
 * key and output as its value. In mode 0 a key fills the slot at its position in SYMBOL_KEYS. In
 * other modes the slot is the index that the key gives, and "case" entries are skipped.
 */
package unnamed;

/**
 * Copies the values of a table's entries into {@link #values}, one slot per key,
 * keeping the first value seen for each slot.
 */
public final class NumberSymbolsSink extends TokenHandler {

    /**
     * mode 0 matches each entry key against SYMBOL_KEYS; any other mode converts the
     * key to an index instead.
     */
    public final int mode;
    /** The number-elements symbol keys, in the order of the values slots. */
    public static final String[] SYMBOL_KEYS = {"decimal", "group", "list", "percentSign", "minusSign",
        "plusSign", "exponential", "perMille", "infinity", "nan", "currencyDecimal", "currencyGroup",
        "superscriptingExponent", "approximatelySign"};
    public String[] values;

    public NumberSymbolsSink(int mode) {
        this.mode = mode;
    }

    @Override
    public final void parse(TokenSource input, TokenSink output, boolean lookahead) {
      int start;

      switch (mode) {
        case 0:
          TokenCursor entries = output.getCursor();
          // values must already be allocated in this mode too, since values[i] is read here.
          for (start = 0; entries.readEntry(start, input, output); start++) {
            for (int i = 0; i < SYMBOL_KEYS.length; i++) {
              // The slot is the key's position, so "minusSign" fills values[4]; break stops at the
              // first match, and keys not in the list are ignored.
              if (input.matches(SYMBOL_KEYS[i])) {
                // Only the first value seen for a slot is kept; later entries with the same key
                // never overwrite it.
                if (values[i] == null) {
                  values[i] = output.toString();
                }
                break;
              }
            }
          }
          break;
        default:
          
          // values must be allocated before parsing, because it is never created here.
          String[] csps = values;

          // Same cursor walk as mode 0, starting at entry 0.
          TokenCursor token = output.getCursor();
          for (start = 0; token.readEntry(start, input, output); start++) {
            String key = input.toString();
            // Entries keyed "case" fill no slot; every other key must give an index inside values.
            if (!key.equals("case")) {
              int index = com.ibm.icu.impl.number.b.g(key);
              if (csps[index] == null) {
                csps[index] = output.getString();
              }
            }
          }
      }
    }

  }
