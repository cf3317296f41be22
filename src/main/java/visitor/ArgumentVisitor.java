package visitor;

import constants.ClassLiteral;
import names.ClassId;
import names.Name;

/**
 * Visits the arguments of one annotation read from a class file: plain values, class literals,
 * enum entries, nested annotations and arrays, then its end.
 */
public interface ArgumentVisitor {

    void onValue(Name name, Object value);

    void onVisitMember(Name name, ClassLiteral value);

    void onVisitInner(Name name, ClassId enumClassId, Name entryName);

    ArgumentVisitor visitNestedAnnotation(ClassId classId, Name name);

    ArrayArgumentVisitor visitAnnotation(Name name);

    void visitEnd();
}
