package unnamed;

import java.util.Objects;

public final class ClassPair {
    public final Class firstClass;
    public final Class secondClass;

    public ClassPair(Class first, Class second) {
        firstClass = first;
        secondClass = second;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof ClassPair) {
            ClassPair other = (ClassPair) object;
            return other.firstClass.equals(firstClass) && other.secondClass.equals(secondClass);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(firstClass, secondClass);
    }

    @Override
    public final String toString() {
        String firstName = firstClass.getSimpleName();
        String secondName = secondClass.getSimpleName();
        return TextUtil.join(new StringBuilder(firstName.length() + 22 + secondName.length()), firstName, " with primitive type: ", secondName);
    }
}
