/*
 * Callback that tells an implementer something changed, passing one string value.
 */
package com.soldenia.doctor.worktable.inter;

public interface IReportSearchObservable {
    public void onChange(String observable);
}
