/*
 * Decorates a ResultSource: supports is passed straight to the delegate, and transform maps the
 * delegate's pending result with transformer through AmpsRecorder.transform.
 */
package unnamed;

public final class FilteredTransformer implements ResultSource {
    public final ResultSource delegate;
    public final ResultMapper transformer;

    public FilteredTransformer(ResultSource delegate, ResultMapper transformer) {
        this.delegate = delegate;
        this.transformer = transformer;
    }

    @Override
    public final boolean supports(InputFile file, InputLanguage language) {
        return delegate.supports(file, language);
    }

    @Override
    public final PendingResult transform(InputFile file, InputLanguage language) {
        // The delegate's result is passed in as a pending value, not awaited here, with
        // SameThreadExecutor.INSTANCE as the executor for the mapping.
        return AmpsRecorder.transform(delegate.transform(file, language), transformer, SameThreadExecutor.INSTANCE);
    }
}
