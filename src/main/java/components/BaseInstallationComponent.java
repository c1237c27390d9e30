/*
 * Abstract type extending i0_2 and implementing q_2, adding no members.
 */
package components;

import b9.i0_2;
import b9.q_2;

public abstract class BaseInstallationComponent extends i0_2 implements q_2 {
}
