/*
 * Empty package-private class with no members or behaviour.
 */
package com.calnenex.snapecg.doctor.executor;

class PoolBase
{
}
