/*
 * Injects the presenter into a StudentFragment by assigning its studentPresenter field from a
 * Provider. injectMembers throws NullPointerException for a null fragment and calls the provider's
 * get on each call. The static injectStudentPresenter makes the same assignment without the null
 * check.
 */
package cc.coach.bodyplus.mvp.view.home;

import cc.coach.bodyplus.mvp.presenter.student.impl.StudentPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentFragment_MembersInjector implements MembersInjector<StudentFragment> {
    private final Provider<StudentPresenterImpl> studentPresenterProvider;

    public StudentFragment_MembersInjector(Provider<StudentPresenterImpl> studentPresenterProvider) {
        // The provider must not be null, but the assert checks this only when assertions are
        // enabled.
        assert studentPresenterProvider != null;
        this.studentPresenterProvider = studentPresenterProvider;
    }

    public static MembersInjector<StudentFragment> create(Provider<StudentPresenterImpl> studentPresenterProvider) {
        return new StudentFragment_MembersInjector(studentPresenterProvider);
    }

    @Override
    public void injectMembers(StudentFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.studentPresenter = studentPresenterProvider.get();
    }

    public static void injectStudentPresenter(StudentFragment instance, Provider<StudentPresenterImpl> studentPresenterProvider) {
        instance.studentPresenter = studentPresenterProvider.get();
    }
}
