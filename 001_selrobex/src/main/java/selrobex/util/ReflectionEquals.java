/*
 * Compares two objects by content through reflection, so two beans can count as equal even when
 * their class does not override equals. The Object overloads of equals each start a fresh visited
 * list and hand it to _equals. _equals settles identity, nulls and class, then picks one strategy:
 * compareTo for Comparable values, item-by-item recursion for arrays and collections, the class's
 * own equals for classes in named modules, and otherwise a walk over the declared fields. The
 * visited list records each pair entered during one comparison, so a reference cycle is skipped
 * instead of recursing without end.
 */
package selrobex.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Vector;

public class ReflectionEquals {

	/**
	 * Check if the String s is equals to one of the String of the array.
	 * @param s String
	 * @param array String[]
	 * @return true if the String s contain in the array the String s.
	 */
	public static boolean equals(String s, String[] array) {
		// Linear scan with String.equals. An empty array gives false, and a null s throws
		// NullPointerException once the array has an element.
		for (String a : array) {
			if (s.equals(a)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Method that check if an object is like a new instance of itself.
	 * @return true if the value object is equals to new instance of the object class.
	 */
	public static boolean isLikeANewInstance(Object bean1) {

		try {
			// newInstance needs an accessible no-arg constructor. If that fails, or the comparison
			// itself throws, the catch below logs the error and returns false.
			Object bean2 = bean1.getClass().newInstance();
			return ReflectionEquals.equals(bean1, bean2, false);
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * static synchronized locks ReflectionEquals.class, so comparisons from different threads run
	 * one after another. The visited list is still local to each call.
	 */
	public static synchronized boolean equals(Object bean1, Object bean2) {

		Vector<Object> visited = new Vector<Object>();
		return _equals(bean1, bean2, visited, null, false);
	}

	public static synchronized boolean equals(Object bean1, Object bean2, boolean debug) {

		Vector<Object> visited = new Vector<Object>();
		return _equals(bean1, bean2, visited, null, debug);
	}

	/**
	 * Check if the value of all field of bean1 is same of the bean2.
	 * @param bean1 Object
	 * @param bean2 Object
	 * @return true if the value of all field of bean1 is same of the bean2.
	 */
	public static synchronized boolean equals(Object bean1, Object bean2, Vector<String> fieldsForEquals) {

		Vector<Object> visited = new Vector<Object>();
		// The field filter reaches only the top-level pair: every recursive call passes null, so
		// nested objects are compared on all their fields. A null or empty filter also means all
		// fields.
		return _equals(bean1, bean2, visited, fieldsForEquals, false);
	}

	/**
	 * Check if the pair bean1, bean2 is already under comparison, or compared, in this call: the
	 * same two instances, as objects with equal hash codes may still differ.
	 */
	private static boolean visited(Vector<Object> visited, Object bean1, Object bean2) {
		// Pairs are stored flat, bean1 at an even index and bean2 right after it, hence the step
		// of 2 and the == identity test. Example: after (a,b) and (c,d) the list is [a,b,c,d];
		// (c,d) matches at i=2, while (a,d) matches nowhere.
		for (int i = 0; i < visited.size(); i += 2) {
			if (visited.elementAt(i) == bean1 && visited.elementAt(i + 1) == bean2) {
				return true;
			}
		}
		return false;
	}

	private static boolean _equals(Object bean1, Object bean2, Vector<Object> visited, Vector<String> fieldsForEquals, boolean debug) {

		if (debug) {
			// visited.size() / 2 is the number of pairs recorded so far.
			System.out.println((bean1 != null ? bean1.getClass().getCanonicalName():"[null]") + " ----- " + (bean2 != null ? bean2.getClass().getCanonicalName():"[null]") + " " + visited.size() / 2);
		}

		// Also covers the case where both are null.
		if (bean1 == bean2) {
			if (debug) {
				System.out.println("\t EQUALS (bean1 == bean2)");
			}
			return true;
		}

		if (bean1 == null) {
			if (debug) {
				System.out.println("\t NOT equals (bean1 == null)");
			}
			return false;
		}

		// The pair is recorded before descending so that the array, collection and field branches
		// can notice when the walk returns to this same pair. _equals does not consult the list
		// for its own arguments; its callers do.
		if (!visited(visited, bean1, bean2)) {
			visited.addElement(bean1);
			visited.addElement(bean2);
		}
		if (bean2 == null) {
			if (debug) {
				System.out.println("\t NOT equals (bean2 == null)");
			}
			return false;
		}

		// The classes must match exactly, so an instance of a subclass never equals an instance of
		// its parent here.
		Class clazz = bean1.getClass();
		if (!clazz.equals(bean2.getClass())) {
			if (debug) {
				System.out.println("\t NOT equals (class1 != class2)");
			}
			return false;
		}

		// isInterfaceOf checks only the interfaces the runtime class lists itself, or interfaces
		// extending Comparable. compareTo returning 0 is enough: BigDecimal 1.0 and 1.00 compare
		// as equal despite their different scale.
		if (ReflectionUtils.isInterfaceOf(bean1, Comparable.class)) {
			if (((Comparable)bean1).compareTo(((Comparable)bean2)) != 0) {
				if (debug) {
					System.out.println("\t NOT equals (bean1 compareTo bean2 != 0)");
				}
				return false;
			}
		
		} else if (clazz.isArray()) {

			// here we are comparing array
			if (debug) { System.out.println("\t ARRAY:"); }
			// Array.get also works on primitive arrays by boxing each item, so those items go
			// through the Comparable branch on recursion.
			if (Array.getLength(bean1) != Array.getLength(bean2)) {
				if (debug) {
					System.out.println("\t\t NOT equals (array1.length != array2.length)");
				}
				return false;
			}

			// check each element of the array for equality please
			if (Array.getLength(bean1) == 0) {
				if (debug) {
					System.out.println("\t\t EQUALS (empty arrays)");
				}
			}
			for (int c = 0; c < (Array.getLength(bean1)); c++) {

				if (debug) { System.out.println("\t\t\t ARRAY ITEM #" + c); }
				// A non-null, non-Comparable item whose pair is already visited is skipped and
				// treated as equal. Comparable items always go through compareTo.
				if ((Array.get(bean1, c) != null) && !(Array.get(bean1, c) instanceof Comparable) && visited(visited, Array.get(bean1, c), Array.get(bean2, c))) {

					if (debug) {
						System.out.print(" CIRCULAR -> SKIP \n");
					}
				} else if (!_equals(Array.get(bean1, c), Array.get(bean2, c), visited, null, debug)) {
					return false;
				}
			}

		} else if (bean1 instanceof Collection) {

			// here we are comparing collections
			if (debug) { System.out.println("\t COLLECTION:"); }
			// Copying into Vectors gives index access, so items are matched by iteration position.
			// [1,2] against [2,1] is unequal, and so are two sets whose iteration orders differ.
			Vector vec1 = new Vector((Collection) bean1);
			Vector vec2 = new Vector((Collection) bean2);
			if (vec1.size() != vec2.size()) {
				if (debug) {
					System.out.println("\t\t NOT equals (collection1.size() -> " + vec1.size() + " != collection2.size() -> " + vec2.size() + ")");
				}
				return false;
			}

			// check each element of the collection for equality please
			if (vec1.isEmpty()) {
				if (debug) {
					System.out.println("\t\t EQUALS (empty collections)");
				}
			}
			for (int c = 0; c < vec1.size(); c++) {

				if (debug) { System.out.println("\t\t\t COLLECTION ITEM #" + c); }
				if  ((vec1.elementAt(c) != null) && !(vec1.elementAt(c) instanceof Comparable) && visited(visited, vec1.elementAt(c), vec2.elementAt(c))) {
					if (debug) {
						System.out.print(" CIRCULAR -> SKIP \n");
					}
				} else if (!_equals(vec1.elementAt(c), vec2.elementAt(c), visited, null, debug)) {
					return false;
				}
			}

		} else if (clazz.getModule().isNamed()) {

			// the fields of the JDK's modules are not accessible
			return bean1.equals(bean2);

		} else {

			// Reached only by classes outside named modules that are neither Comparable, arrays
			// nor collections.
			if (debug) { System.out.println("\t FIELDS:"); }
			// getDeclaredFields gives only the runtime class's own fields, static ones included;
			// fields inherited from a superclass are never compared.
			Field[] fields = clazz.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				fields[i].setAccessible(true);
				// With a non-empty filter, any field whose name is not listed is skipped.
				if ((fieldsForEquals != null) && !fieldsForEquals.isEmpty() && !fieldsForEquals.contains(fields[i].getName())) {
					if (debug) { System.out.println("\t\t\t SKIP FIELD: " + fields[i].getName() + "\t" + fields[i].getType() + " parent: " + clazz.getName() + " not in " + fieldsForEquals); }			
					continue;
				}

				if (debug) { System.out.println("\t\t\t FIELD: " + fields[i].getName() + "\t" + fields[i].getType() + " parent: " + clazz.getName()); }
				try {

					// The flag comes from the field's declared type. A field declared as Object
					// that holds a String is not flagged, so it goes to the recursive branch,
					// where _equals applies compareTo to the runtime value.
					boolean comparable = ReflectionUtils.isInterfaceOf(fields[i], Comparable.class);
					boolean primitive = fields[i].getType().isPrimitive();
					// For primitive fields get returns a boxed value, which is never null, so the
					// null checks below only affect reference fields.
					Object value1 = fields[i].get(bean1);
					Object value2 = fields[i].get(bean2);
					// Exactly one null makes the objects unequal; both null counts as equal and
					// moves on to the next field.
					if ((value1 == null && value2 != null) || (value1 != null && value2 == null)) {
						if (debug) {
							System.out.print(fields[i].getName() + " NOT equals (null vs not null) value1 = [" + value1 + "] (" + fields[i].getType().getName() + ") <> value2 = [" + value2 + "] \n");
						}
						return false;
					} else if (value1 == null || value2 == null) {
						continue;
					}
					// Each primitive is read again with its typed getter and compared with !=. For
					// float and double this means NaN never equals NaN, while 0.0 and -0.0 count
					// as equal.
					if (primitive) {

						if  (fields[i].getType().equals(byte.class)) {
							if (fields[i].getByte(bean1) != fields[i].getByte(bean2)) {
								if (debug) {
									System.out.print(" NOT equals (primitive byte) value1 = [" + fields[i].getByte(bean1) + "] <> value2 = [" + fields[i].getByte(bean2) + "] \n");
								}
								return false;
							}
						} else if  (fields[i].getType().equals(short.class)) {
							if (fields[i].getShort(bean1) != fields[i].getShort(bean2)) {
								return false;
							}

						} else if  (fields[i].getType().equals(int.class)) {
							if (fields[i].getInt(bean1) != fields[i].getInt(bean2)) {
								if (debug) {
									System.out.print(" NOT equals (primitive int) value1 = [" + fields[i].getInt(bean1) + "] <> value2 = [" + fields[i].getInt(bean2) + "] \n");
								}
								return false;
							}
						} else if  (fields[i].getType().equals(long.class)) {
							if (fields[i].getLong(bean1) != fields[i].getLong(bean2)) {
								if (debug) {
									System.out.print(" NOT equals (primitive long) value1 = [" + fields[i].getLong(bean1) + "] <> value2 = [" + fields[i].getLong(bean2) + "] \n");
								}
								return false;
							}
						} else if  (fields[i].getType().equals(float.class)) {
							if (fields[i].getFloat(bean1) != fields[i].getFloat(bean2)) {
								if (debug) {
									System.out.print(" NOT equals (primitive float) value1 = [" + fields[i].getFloat(bean1) + "] <> value2 = [" + fields[i].getFloat(bean2) + "] \n");
								}
								return false;
							}
						} else if  (fields[i].getType().equals(double.class)) {
							if (fields[i].getDouble(bean1) != fields[i].getDouble(bean2)) {
								if (debug) {
									System.out.print(" NOT equals (primitive double) value1 = [" + fields[i].getDouble(bean1) + "] <> value2 = [" + fields[i].getDouble(bean2) + "] \n");
								}
								return false;
							}
						} else if  (fields[i].getType().equals(boolean.class)) {
							if (fields[i].getBoolean(bean1) != fields[i].getBoolean(bean2)) {
								if (debug) {
									System.out.print(" NOT equals (primitive boolean) value1 = [" + fields[i].getBoolean(bean1) + "] <> value2 = [" + fields[i].getBoolean(bean2) + "] \n");
								}
								return false;
							}
						} else if  (fields[i].getType().equals(char.class)) {
							if (fields[i].getChar(bean1) != fields[i].getChar(bean2)) {
								if (debug) {
									System.out.print(" NOT equals (primitive char) value1 = [" + fields[i].getChar(bean1) + "] <> value2 = [" + fields[i].getChar(bean2) + "] \n");
								}
								return false;
							}
						}

					} else if (comparable) {

						if (((Comparable) value1).compareTo(((Comparable) value2)) != 0) {
							if (debug) {
								System.out.print(" NOT equals (comparable) value1 = [" + value1 + "] <> value2 = [" + value2 + "] \n");
							}
							return false;
						} else if (debug) {
							System.out.print(" EQUALS (comparable) value1 = [" + value1 + "] == value2 = [" + value2 + "] \n");
						}
					} else {

						// Check circular reference
						if (visited(visited, value1, value2)) {
							if (debug) {
								System.out.print(" CIRCULAR -> SKIP \n");
							}
							continue;
						}

						// Recurses with a null filter, sharing the same visited list.
						if (!_equals(value1, value2, visited, null, debug)) {
							if (debug) { System.out.print(" (NOT comparable) -> recursive call \n");
							}
							return false;
						}
					}

				} catch (IllegalArgumentException e) {
					// A field whose reading or comparison throws is logged, and the loop moves on
					// to the next field, so that field does not change the result.
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (Exception e) {
					System.out.println(bean1.getClass());
					e.printStackTrace();
				}
			}
		}
		// Reached when no check failed: compareTo returned 0, the arrays or collections had the
		// same length with every item matched or skipped, or every compared field matched.
		return true;
	}
}
