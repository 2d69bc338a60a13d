package unnamed;

public interface ResultCallback3
{
    void onComplete();
    
    void onResult(final ResultPayload p0);
}
