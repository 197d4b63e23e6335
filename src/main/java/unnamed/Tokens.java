package unnamed;

public abstract class Tokens {
    /**
     * One shared instance for every use.
     */
    public static final NamedToken resumeToken = new NamedToken("RESUME_TOKEN", 5, false);
}
